// Stand-in for the outside tracking SDK's start configuration (com.track.api, not served by any
// registry): holds the device values the app passes; the stand-in SDK sends nothing.
package com.track.api;

public class Configuration {

    public final String serialNumber;
    public final String imei;
    public final String macAddress;

    private Configuration(Builder builder) {
        this.serialNumber = builder.serialNumber;
        this.imei = builder.imei;
        this.macAddress = builder.macAddress;
    }

    public static class Builder {
        private String serialNumber;
        private String imei;
        private String macAddress;

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder macAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
