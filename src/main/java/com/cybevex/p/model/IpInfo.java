/*
 * Holds thirteen private string fields for an IP address and its place and network: country, area,
 * region, city, county and ISP, each with an id, plus the address itself. Nothing in the class
 * sets them, and toString is the only member that reads them.
 */
package com.cybevex.p.model;

public class IpInfo {

    private String country;
    private String countryId;
    private String area;
    private String areaId;
    private String region;
    private String regionId;
    private String city;
    private String cityId;
    private String county;
    private String countyId;
    private String isp;
    private String ispId;
    private String ip;

    /**
     * The output is labelled DataBean and uses snake_case keys such as country_id instead of the
     * field names; a null field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "country='" + country + '\'' +
                ", country_id='" + countryId + '\'' +
                ", area='" + area + '\'' +
                ", area_id='" + areaId + '\'' +
                ", region='" + region + '\'' +
                ", region_id='" + regionId + '\'' +
                ", city='" + city + '\'' +
                ", city_id='" + cityId + '\'' +
                ", county='" + county + '\'' +
                ", county_id='" + countyId + '\'' +
                ", isp='" + isp + '\'' +
                ", isp_id='" + ispId + '\'' +
                ", ip='" + ip + '\'' +
                '}';
    }
}
