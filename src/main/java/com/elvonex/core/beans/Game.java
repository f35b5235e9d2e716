/*
 * Serves both as a LitePal row for an installed game's package and as a gift-list item from
 * ApiService.giftGames, so it mixes stored and display fields. Each field has a plain getter and
 * setter.
 */
package com.elvonex.core.beans;

import org.litepal.crud.LitePalSupport;

/** An installed game's package record (LitePal row), and a game in the gift list. */
public class Game extends LitePalSupport {
    /**
     * packageName and aurl start null, while the other fields start empty, so readers must handle
     * null for these two.
     */
    private String packageName;
    private String aurl;
    private String gameId = "";
    private String name = "";
    private String icon = "";
    private String num = "";

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getAurl() { return aurl; }
    public void setAurl(String aurl) { this.aurl = aurl; }
    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
}
