/*
 * Response that lists alarm messages. results holds one AlarmMessagesListBean per message, with
 * its time, content, event type and sender details (nickname, head picture, phone number, u_id and
 * id). Apart from plain accessors, each item works out whether the current user sent it by
 * comparing its phone_number with the number read from ShareUtils. Each item can also render its
 * fields as a single string.
 */
package com.melreza.wisdom.bean;

import android.support.annotation.NonNull;

import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;

import java.util.List;

public class AlarmMessagesBean extends BaseResponse{
    /**
     * results stays null until it is assigned, because no empty list is created here.
     */
    private List<AlarmMessagesListBean> results;

    public List<AlarmMessagesListBean> getResults() {
        return results;
    }

    public void setResults(List<AlarmMessagesListBean> results) {
        this.results = results;
    }

    /**
     * One message. Its values are filled through the setters, and only getMsgType derives
     * anything.
     */
    public static class AlarmMessagesListBean {
        private String happened_time;
        private String content;
        private int event_type;
        private String nickname;
        private String headpic;
        private String phone_number;
        private String u_id;
        private int id;

        public String getHappened_time() {
            return happened_time;
        }

        public void setHappened_time(String happened_time) {
            this.happened_time = happened_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }


        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }


        // true when the message was sent from the current user's phone number
        public boolean getMsgType(){
            // The StringUtils.isEmpty check runs first, so a null or empty phone_number returns
            // false before equals is ever reached. When the stored number and
            // ShareUtils.getPhoneNum() are the same string the result is true. Any difference
            // gives false, including the case where getPhoneNum returns null, since equals(null)
            // is false. The result is computed again on each call.
            if (StringUtils.isEmpty(phone_number) || !phone_number.equals(ShareUtils.getPhoneNum())) {
                return false;
            } else {
                return true;
            }
        }

        public void setMsgType(boolean isComMeg){
            this.isComMeg = isComMeg;
        }

        private boolean isComMeg = true;
        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @NonNull
        @Override
        public String toString() {
            // Each value is appended straight after its label with no separator. For example,
            // happened_time "t" and content "c" begin the string as "happened_time:tcontent:c". A
            // null field prints as "null".
            return "happened_time:"+happened_time+"content:"+content +"event_type:"
                    +event_type+"nickname:"
                    +nickname+"headpic:"
                    +headpic+"phone_number:"+"u_id:"+u_id;
        }
    }
}
