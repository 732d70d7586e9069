/*
 * Stand-in for the Getui server SDK's GtReq message classes, written from the project's callers
 * (com.gexin.rp.sdk.template.StartActivityTemplate and TransmissionTemplate). Plain value classes
 * with builders: build() returns an immutable object with getters, and toString prints the fields
 * that were set, so a template's action chain can be printed. Nothing is encoded or sent.
 */
package com.gexin.rp.sdk.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GtReq {

    private GtReq() {
    }

    /** Appends ", name=value" for a field that was set. */
    private static void field(StringBuilder sb, String name, Object value) {
        if (value != null) {
            sb.append(sb.charAt(sb.length() - 1) == '{' ? "" : ", ").append(name).append('=').append(value);
        }
    }

    /** One step of the chain the client runs for a message; next names the following step. */
    public static final class ActionChain {

        public enum Type {
            Goto, mmsinbox2, startapp, eoa
        }

        private final Integer actionId;
        private final Type type;
        private final Integer next;
        private final String stype;
        private final List<InnerFiled> field;
        private final String appid;
        private final Boolean autostart;
        private final AppStartUp appstartupid;
        private final Integer failedAction;

        private ActionChain(Builder b) {
            actionId = b.actionId;
            type = b.type;
            next = b.next;
            stype = b.stype;
            field = Collections.unmodifiableList(new ArrayList<>(b.field));
            appid = b.appid;
            autostart = b.autostart;
            appstartupid = b.appstartupid;
            failedAction = b.failedAction;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getActionId() {
            return actionId == null ? 0 : actionId;
        }

        public Type getType() {
            return type;
        }

        public int getNext() {
            return next == null ? 0 : next;
        }

        public String getStype() {
            return stype;
        }

        public List<InnerFiled> getFieldList() {
            return field;
        }

        public String getAppid() {
            return appid;
        }

        public boolean getAutostart() {
            return autostart != null && autostart;
        }

        public AppStartUp getAppstartupid() {
            return appstartupid;
        }

        public int getFailedAction() {
            return failedAction == null ? 0 : failedAction;
        }

        /**
         * Prints name=value pairs in braces and skips unset fields. The SDK's messages are
         * generated protobuf classes, whose toString gives protobuf text format and which compare
         * by value; these classes use identity.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ActionChain{");
            field(sb, "actionId", actionId);
            field(sb, "type", type);
            field(sb, "stype", stype);
            field(sb, "field", field.isEmpty() ? null : field);
            field(sb, "appid", appid);
            field(sb, "autostart", autostart);
            field(sb, "appstartupid", appstartupid);
            field(sb, "failedAction", failedAction);
            field(sb, "next", next);
            return sb.append('}').toString();
        }

        public static final class Builder {
            private Integer actionId;
            private Type type;
            private Integer next;
            private String stype;
            private final List<InnerFiled> field = new ArrayList<>();
            private String appid;
            private Boolean autostart;
            private AppStartUp appstartupid;
            private Integer failedAction;

            private Builder() {
            }

            public Builder setActionId(int actionId) {
                this.actionId = actionId;
                return this;
            }

            public Builder setType(Type type) {
                this.type = type;
                return this;
            }

            public Builder setNext(int next) {
                this.next = next;
                return this;
            }

            public Builder setStype(String stype) {
                this.stype = stype;
                return this;
            }

            public Builder addField(InnerFiled value) {
                field.add(value);
                return this;
            }

            public Builder setAppid(String appid) {
                this.appid = appid;
                return this;
            }

            public Builder setAutostart(boolean autostart) {
                this.autostart = autostart;
                return this;
            }

            public Builder setAppstartupid(AppStartUp appstartupid) {
                this.appstartupid = appstartupid;
                return this;
            }

            public Builder setFailedAction(int failedAction) {
                this.failedAction = failedAction;
                return this;
            }

            public ActionChain build() {
                return new ActionChain(this);
            }
        }
    }

    /** A key/value parameter of an action. */
    public static final class InnerFiled {

        public enum Type {
            str
        }

        private final String key;
        private final String val;
        private final Type type;

        private InnerFiled(Builder b) {
            key = b.key;
            val = b.val;
            type = b.type;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }

        public Type getType() {
            return type;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("InnerFiled{");
            field(sb, "key", key);
            field(sb, "val", val);
            field(sb, "type", type);
            return sb.append('}').toString();
        }

        public static final class Builder {
            private String key;
            private String val;
            private Type type;

            private Builder() {
            }

            public Builder setKey(String key) {
                this.key = key;
                return this;
            }

            public Builder setVal(String val) {
                this.val = val;
                return this;
            }

            public Builder setType(Type type) {
                this.type = type;
                return this;
            }

            public InnerFiled build() {
                return new InnerFiled(this);
            }
        }
    }

    /** What a startapp action starts on each platform. */
    public static final class AppStartUp {

        private final String android;
        private final String symbia;
        private final String ios;

        private AppStartUp(Builder b) {
            android = b.android;
            symbia = b.symbia;
            ios = b.ios;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getAndroid() {
            return android;
        }

        public String getSymbia() {
            return symbia;
        }

        public String getIos() {
            return ios;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("AppStartUp{");
            field(sb, "android", android);
            field(sb, "symbia", symbia);
            field(sb, "ios", ios);
            return sb.append('}').toString();
        }

        public static final class Builder {
            private String android;
            private String symbia;
            private String ios;

            private Builder() {
            }

            public Builder setAndroid(String android) {
                this.android = android;
                return this;
            }

            public Builder setSymbia(String symbia) {
                this.symbia = symbia;
                return this;
            }

            public Builder setIos(String ios) {
                this.ios = ios;
                return this;
            }

            public AppStartUp build() {
                return new AppStartUp(this);
            }
        }
    }
}
