/*
 * Region tree reply: data holds provinces, each province holds cities, and each city holds
 * counties; any level is null if the JSON omits it. The fields are declared as List, so the parser
 * chooses the concrete list type.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.util.List;

/**
 * 省市区列表：data.provinces[].cities[].counties[]
 */
public class ProviceListBean extends Base {

    private ProviceData data;

    public ProviceData getData() {
        return data;
    }

    public static class ProviceData {
        private List<Province> provinces;

        public List<Province> getProvinces() {
            return provinces;
        }
    }

    public static class Province {
        private String name;
        private String code;
        private List<City> cities;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<City> getCities() {
            return cities;
        }
    }

    /**
     * City has a name but no code field, so a city is identified here by name only.
     */
    public static class City {
        private String name;
        private List<County> counties;

        public String getName() {
            return name;
        }

        public List<County> getCounties() {
            return counties;
        }
    }

    /**
     * Leaf of the tree, with no further list below it.
     */
    public static class County {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
