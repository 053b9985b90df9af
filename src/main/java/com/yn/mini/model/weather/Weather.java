/*
 * Models the weather reply as BaseData plus a results object. Results nests a location holding its
 * name and a now block holding text, code, temperature and humidity. Reading a value goes through
 * every level, so getResults().getNow().getTemperature() throws a NullPointerException when
 * results or now is null.
 */
package com.yn.mini.model.weather;

import com.yn.mini.model.BaseData;

/**
 * Current weather of a place: its name and the conditions now (code picks the icon).
 */
public class Weather extends BaseData {
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public static class ResultsBean {
        private LocationBean location;
        private NowBean now;

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public NowBean getNow() {
            return now;
        }

        public void setNow(NowBean now) {
            this.now = now;
        }

        public static class LocationBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class NowBean {
            private String text;
            /**
             * A string, not an int, so it must be compared with equals; comparing with == or
             * against an int constant does not match.
             */
            private String code;
            /**
             * Temperature and humidity are strings, so a caller must parse them before any
             * arithmetic; for example, "23" has to become the int 23 first.
             */
            private String temperature;
            private String humidity;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getHumidity() {
                return humidity;
            }

            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }
        }
    }
}
