/*
 * Holds a list of slogans, each a content string with its reference. getRet returns the stored
 * list itself, which stays null until something assigns it.
 */
package cn.eltevia.running.model;

import java.util.List;

public class SloganModel {

    private List<SloganEntity> ret;

    public List<SloganEntity> getRet() {
        return ret;
    }

    public static class SloganEntity {
        private String content;
        private String reference;

        public String getContent() {
            return content;
        }

        public String getReference() {
            return reference;
        }
    }
}
