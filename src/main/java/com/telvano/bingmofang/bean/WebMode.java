/*
 * Holds a statements object of the nested Url type, whose legal and privacy Strings are read
 * through getStatements. It is null until set.
 */
package com.telvano.bingmofang.bean;

public class WebMode extends BaseMode {
    private String release_date;
    private Url statements;

    public Url getStatements() {
        return statements;
    }

    public void setStatements(Url statements) {
        this.statements = statements;
    }

    /**
     * Url is an inner, non-static class, so each instance needs an enclosing WebMode and is
     * created as webMode.new Url().
     */
    public class Url {
        private String legal;
        private String privacy;

        public String getLegal() {
            return legal;
        }

        public void setLegal(String legal) {
            this.legal = legal;
        }

        public String getPrivacy() {
            return privacy;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }
    }
}
