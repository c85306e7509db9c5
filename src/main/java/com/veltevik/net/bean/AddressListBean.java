/*
 * Models a three-level place hierarchy: a province holds a list of cities, and each city holds a
 * list of counties. Each level carries an id, a code and a name as strings. The nested classes are
 * static, so a city or county can be built and filled on its own before it is added to its
 * parent's list. Accessors only read or replace fields; lists are stored by reference and stay
 * null until set.
 */
package com.veltevik.net.bean;

import java.util.List;

public class AddressListBean {

    private String province_id;
    private String province_code;
    private String province_name;
    /**
     * This is null until setCitylist runs, so code that iterates cities should check for null
     * first.
     */
    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setCitylist(List<CitylistBean> citylist) {
        this.citylist = citylist;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    /**
     * No field points back to the owning province; the only link is membership in that province's
     * citylist.
     */
    public static class CitylistBean {

        private String city_id;
        private String city_code;
        private String city_name;
        /**
         * Stored by reference like citylist, and null for a city whose counties were never set.
         */
        private List<CountylistBean> countylist;

        public String getCity_code() {
            return city_code;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public List<CountylistBean> getCountylist() {
            return countylist;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setCountylist(List<CountylistBean> countylist) {
            this.countylist = countylist;
        }

        /**
         * The leaf of the hierarchy, with no list below it and no field naming its city.
         */
        public static class CountylistBean {

            private String county_id;
            private String county_code;
            private String county_name;

            public String getCounty_code() {
                return county_code;
            }

            public String getCounty_id() {
                return county_id;
            }

            public String getCounty_name() {
                return county_name;
            }

            public void setCounty_code(String county_code) {
                this.county_code = county_code;
            }

            public void setCounty_id(String county_id) {
                this.county_id = county_id;
            }

            public void setCounty_name(String county_name) {
                this.county_name = county_name;
            }
        }
    }
}
