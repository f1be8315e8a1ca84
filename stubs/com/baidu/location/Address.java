package com.baidu.location;

/**
 * Stand-in for Baidu Location SDK's Address: a plain value.
 */
public class Address {
    public final String address;
    public final String province;
    public final String city;
    public final String district;
    public final String town;
    public final String street;
    public final String streetNumber;
    public final String adcode;

    private Address(Builder builder) {
        StringBuilder full = new StringBuilder();
        for (String part : new String[]{builder.province, builder.city, builder.district, builder.town,
                builder.street, builder.streetNumber}) {
            if (part != null) {
                full.append(part);
            }
        }
        address = full.toString();
        province = builder.province;
        city = builder.city;
        district = builder.district;
        town = builder.town;
        street = builder.street;
        streetNumber = builder.streetNumber;
        adcode = builder.adcode;
    }

    public static class Builder {
        private String province;
        private String city;
        private String district;
        private String town;
        private String street;
        private String streetNumber;
        private String adcode;

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder street(String street) {
            this.street = street;
            return this;
        }

        public Builder adcode(String adcode) {
            this.adcode = adcode;
            return this;
        }

        public Builder streetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
            return this;
        }

        public Builder town(String town) {
            this.town = town;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
