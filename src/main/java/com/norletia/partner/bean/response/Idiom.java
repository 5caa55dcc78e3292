/*
 * Holds one idiom: an int id, its word, a pairIds string and an optional linked Idiom in
 * pairIdiom.
 */
package com.norletia.partner.bean.response;

public class Idiom {
    /**
     * Keys named after the _id, word and pairIds fields; nothing in this class reads them.
     */
    public static final String DB_ID = "_id";
    public static final String DB_WORD = "w";
    public static final String DB_PAIRIDS = "p";

    public int _id;
    public String word;
    public String pairIds;
    /**
     * Neither constructor sets it, so it stays null until setPairIdiom is called. Nothing here
     * parses pairIds to fill it.
     */
    public Idiom pairIdiom;

    /**
     * Leaves pairIds null.
     */
    public Idiom(int id, String word) {
        this._id = id;
        this.word = word;
    }

    public Idiom(int id, String word, String pairIds) {
        this._id = id;
        this.word = word;
        this.pairIds = pairIds;
    }

    public Idiom getPairIdiom() {
        return pairIdiom;
    }

    public String getPairIds() {
        return pairIds;
    }

    public String getWord() {
        return word;
    }

    public int get_id() {
        return _id;
    }

    public void setPairIdiom(Idiom pairIdiom) {
        this.pairIdiom = pairIdiom;
    }

    public void setPairIds(String pairIds) {
        this.pairIds = pairIds;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

}
