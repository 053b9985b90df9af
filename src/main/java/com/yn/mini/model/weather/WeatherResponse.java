/*
 * Holds a parsed weather reply: current conditions, a set of lifestyle suggestions and a list of
 * daily forecasts, each a plain getter/setter bean nested inside the outer class. The daily list
 * is read with today first: getToday returns its head, and getFutureWeather returns the later
 * entries after giving each a relative-day label through the chaining setter setDateAfterToday.
 * The nested types are non-static inner classes, so every instance belongs to an enclosing
 * WeatherResponse.
 */
package com.yn.mini.model.weather;

import com.yn.mini.model.BaseData;

import java.util.ArrayList;
import java.util.List;

public class WeatherResponse extends BaseData {

    private WeatherNow now;
    public void setNow(WeatherNow now) {
        this.now = now;
    }
    public WeatherNow getNow() {
        return now;
    }

    private Suggestion suggestion;
    public void setSuggestion(Suggestion suggestion) {
        this.suggestion = suggestion;
    }
    public Suggestion getSuggestion() {
        return suggestion;
    }

    /**
     * Ordered forecast list; getToday and getFutureWeather treat index 0 as today and indexes 1
     * and up as later days.
     */
    private List<WeatherDaily> daily;

    public void setDaily(List<WeatherDaily> daily) {
        this.daily = daily;
    }

    public List<WeatherDaily> getDaily() {
        return daily;
    }

    /**
     * Requires daily to be set and non-empty; otherwise the list access fails instead of returning
     * null.
     */
    public WeatherDaily getToday(){
        return daily.get(0);
    }

    /**
     * Builds a new list but not new entries: each returned WeatherDaily is the same object held in
     * daily, so its dateAfterToday label is also changed in place. Example: with three entries,
     * index 0 is skipped, index 1 gets the first label and index 2 the second; any index above 2
     * would also get the second label.
     */
    public List<WeatherDaily> getFutureWeather(){
        List<WeatherDaily> futures = new ArrayList<>();
        for(WeatherDaily w:daily){
            // Position comes from indexOf, which compares with equals; WeatherDaily does not
            // override equals, so this matches entries by identity.
            if(daily.indexOf(w)!=0){
                futures.add(w.setDateAfterToday(daily.indexOf(w)==1?"明天":"后天"));
            }
        }
        return futures;
    }

    /**
     * One day's forecast; date is kept as a dash-separated string, and dateAfterToday is only
     * filled in by getFutureWeather.
     */
    public class WeatherDaily {
        private int wind_scale;
        private int wind_speed;
        private int wind_direction_degree;
        private String wind_direction;
        private int low;
        private int high;
        private int code_night;
        private String text_night;
        private int code_day;
        private String text_day;
        private String date;
        private String dateAfterToday;

        /**
         * 2017-05-22
         *
         * @return 05/22
         */
        public String getMonthDay() {
            // Takes the text between the first and last '-' as the month and the text after the
            // last '-' as the day. date must contain two separate dashes: with "05-22" both
            // indexes are 2, so substring(3, 2) throws, and a null date throws as well.
            return date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")) + "/" + date.substring(date.lastIndexOf("-") + 1);
        }

        /**
         * Returns this so getFutureWeather can label an entry and add it to the list in one
         * expression.
         */
        public WeatherDaily setDateAfterToday(String dateAfterToday){
            this.dateAfterToday=dateAfterToday;
            return this;
        }

        public String getDateAfterToday(){
            return dateAfterToday;
        }

        public void setWind_scale(int wind_scale) {
            this.wind_scale = wind_scale;
        }

        public int getWind_scale() {
            return wind_scale;
        }

        public void setWind_speed(int wind_speed) {
            this.wind_speed = wind_speed;
        }

        public int getWind_speed() {
            return wind_speed;
        }

        public void setWind_direction_degree(int wind_direction_degree) {
            this.wind_direction_degree = wind_direction_degree;
        }

        public int getWind_direction_degree() {
            return wind_direction_degree;
        }

        public void setWind_direction(String wind_direction) {
            this.wind_direction = wind_direction;
        }

        public String getWind_direction() {
            return wind_direction;
        }

        public void setLow(int low) {
            this.low = low;
        }

        public int getLow() {
            return low;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public int getHigh() {
            return high;
        }

        public void setCode_night(int code_night) {
            this.code_night = code_night;
        }

        public int getCode_night() {
            return code_night;
        }

        public void setText_night(String text_night) {
            this.text_night = text_night;
        }

        public String getText_night() {
            return text_night;
        }

        public void setCode_day(int code_day) {
            this.code_day = code_day;
        }

        public int getCode_day() {
            return code_day;
        }

        public void setText_day(String text_day) {
            this.text_day = text_day;
        }

        public String getText_day() {
            return text_day;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }

    }

    /**
     * Six advice categories, each holding a short brief text and longer details in a
     * SuggestionContent.
     */
    public class Suggestion {
        private SuggestionContent uv;
        private SuggestionContent travel;
        private SuggestionContent sport;
        private SuggestionContent flu;
        private SuggestionContent dressing;
        private SuggestionContent car_washing;

        public class SuggestionContent {
            private String brief;
            private String details;

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getBrief() {
                return brief;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getDetails() {
                return details;
            }

        }

        public void setUv(SuggestionContent uv) {
            this.uv = uv;
        }

        public SuggestionContent getUv() {
            return uv;
        }

        public void setTravel(SuggestionContent travel) {
            this.travel = travel;
        }

        public SuggestionContent getTravel() {
            return travel;
        }

        public void setSport(SuggestionContent sport) {
            this.sport = sport;
        }

        public SuggestionContent getSport() {
            return sport;
        }

        public void setFlu(SuggestionContent flu) {
            this.flu = flu;
        }

        public SuggestionContent getFlu() {
            return flu;
        }

        public void setDressing(SuggestionContent dressing) {
            this.dressing = dressing;
        }

        public SuggestionContent getDressing() {
            return dressing;
        }

        public void setCar_washing(SuggestionContent car_washing) {
            this.car_washing = car_washing;
        }

        public SuggestionContent getCar_washing() {
            return car_washing;
        }

    }

    /**
     * Current conditions: a description text, the temperature and a numeric condition code.
     */
    public class WeatherNow {
        private String text;
        private int temperature;
        private int code;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }

        public int getTemperature() {
            return temperature;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
