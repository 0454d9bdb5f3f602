/*
 * Holds a guild's guildName and guildNumber plus OWName and OWNumber, all as text, with a getter
 * and setter for each.
 */
package com.garnevio.entity;

public class SignGuildEntity {

    private String guildName;
    private String guildNumber;
    /**
     * Because these names start with two capitals, bean introspection keeps them as they are, so
     * the properties are OWName and OWNumber rather than oWName and oWNumber.
     */
    private String OWName;
    private String OWNumber;

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildNumber() {
        return guildNumber;
    }

    public void setGuildNumber(String guildNumber) {
        this.guildNumber = guildNumber;
    }

    public String getOWName() {
        return OWName;
    }

    public void setOWName(String OWName) {
        this.OWName = OWName;
    }

    public String getOWNumber() {
        return OWNumber;
    }

    public void setOWNumber(String OWNumber) {
        this.OWNumber = OWNumber;
    }
}
