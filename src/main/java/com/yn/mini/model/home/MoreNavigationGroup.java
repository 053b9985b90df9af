/*
 * Models the response for a more-navigation page. It is a BaseData subclass whose data holds two
 * top guide lists, five titled channels and an ad list. Each channel carries a title and a detail,
 * and the detail is split into top Navigation entries and bottom QuickNavigation groups. All
 * fields are plain references, set through setters and read back unchanged.
 */
package com.yn.mini.model.home;

import com.yn.mini.model.BaseData;

import java.util.List;

public class MoreNavigationGroup extends BaseData {

    /**
     * Null until setData, so callers that read getData().getNews() and similar chains must check
     * each level for null.
     */
    private MoreNavigationGroupData data;

    public void setData(MoreNavigationGroupData data) {
        this.data = data;
    }

    public MoreNavigationGroupData getData() {
        return data;
    }

    /**
     * Static, so it can be created without an enclosing MoreNavigationGroup; the channel types
     * nested inside it are not static.
     */
    public static class MoreNavigationGroupData {
        /**
         * Two separate lists of top entries, each stored by reference as given.
         */
        private List<Navigation> top_guide_1;
        private List<Navigation> top_guide_2;
        /**
         * The five channel slots share one type and are set and read independently; any of them
         * may be null.
         */
        private NavigationChannel news;
        private NavigationChannel buy;
        private NavigationChannel novel;
        private NavigationChannel life;
        private NavigationChannel discuz;
        private List<Advertisement> ad_content;

        public void setTop_guide_1(List<Navigation> top_guide_1) {
            this.top_guide_1 = top_guide_1;
        }

        public List<Navigation> getTop_guide_1() {
            return top_guide_1;
        }

        public void setTop_guide_2(List<Navigation> top_guide_2) {
            this.top_guide_2 = top_guide_2;
        }

        public List<Navigation> getTop_guide_2() {
            return top_guide_2;
        }

        public void setNews(NavigationChannel news) {
            this.news = news;
        }

        public NavigationChannel getNews() {
            return news;
        }

        public void setBuy(NavigationChannel buy) {
            this.buy = buy;
        }

        public NavigationChannel getBuy() {
            return buy;
        }

        public void setNovel(NavigationChannel novel) {
            this.novel = novel;
        }

        public NavigationChannel getNovel() {
            return novel;
        }

        public void setLife(NavigationChannel life) {
            this.life = life;
        }

        public NavigationChannel getLife() {
            return life;
        }

        public void setDiscuz(NavigationChannel discuz) {
            this.discuz = discuz;
        }

        public NavigationChannel getDiscuz() {
            return discuz;
        }

        public void setAd_content(List<Advertisement> ad_content) {
            this.ad_content = ad_content;
        }

        public List<Advertisement> getAd_content() {
            return ad_content;
        }

        /**
         * A non-static inner class: each instance keeps a hidden reference to the
         * MoreNavigationGroupData that created it, so creating one from outside that class needs
         * an enclosing instance.
         */
        public class NavigationChannel {
            /**
             * These fields have no access modifier, so code in the same package can read them
             * directly as well as through the accessors.
             */
            String channel_title;
            NavigationChannelDetail channel_detail;

            public void setChannel_title(String channel_title) {
                this.channel_title = channel_title;
            }

            public String getChannel_title() {
                return channel_title;
            }

            public void setChannel_detail(NavigationChannelDetail channel_detail) {
                this.channel_detail = channel_detail;
            }

            public NavigationChannelDetail getChannel_detail() {
                return channel_detail;
            }

            /**
             * Also an inner class, so an instance needs an enclosing NavigationChannel, which in
             * turn needs a MoreNavigationGroupData.
             */
            public class NavigationChannelDetail {
                /**
                 * Top entries are single Navigation items, while bottom entries are
                 * QuickNavigation groups, each with its own title and list.
                 */
                List<Navigation> channel_top_guide;
                List<QuickNavigation> channel_bottom_guide;

                public void setChannel_top_guide(List<Navigation> channel_top_guide) {
                    this.channel_top_guide = channel_top_guide;
                }

                public List<Navigation> getChannel_top_guide() {
                    return channel_top_guide;
                }

                public void setChannel_bottom_guide(List<QuickNavigation> channel_bottom_guide) {
                    this.channel_bottom_guide = channel_bottom_guide;
                }

                public List<QuickNavigation> getChannel_bottom_guide() {
                    return channel_bottom_guide;
                }
            }
        }

        /**
         * Static nested wrapper around one Navigation list; it has no no-argument constructor, so
         * it can only be built with the list in hand.
         */
        public static class TopNavigationGroup {
            private List<Navigation> data;

            public TopNavigationGroup(List<Navigation> aData) {
                data = aData;
            }

            public void setData(List<Navigation> data) {
                this.data = data;
            }

            public List<Navigation> getData() {
                return data;
            }
        }
    }


}
