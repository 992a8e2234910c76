/*
 * Serves both as a parsed response, holding an error code and user details, and as a fluent
 * builder for age, gender, height and weight. Each setter creates the nested entity on first use
 * and returns this, so calls can be chained in any order. While the entity is absent, the string
 * getters return null and the int getters return 0.
 */
package cn.eltevia.running.model;

public class UserInfoMsg implements IMsg {

    private int errorCode;
    private RetEntity ret;

    public boolean isSuccess() {
        return this.errorCode == ERR_SUCCESS_CODE;
    }

    /**
     * Always replaces ret with a fresh entity, discarding every value already held. The setters
     * call it only when ret is null, so chained calls keep the values set earlier.
     */
    public UserInfoMsg build() {
        ret = new RetEntity();
        return this;
    }

    public UserInfoMsg age(int age) {
        // Creates the entity lazily, so any setter can come first in a chain. For example, new
        // UserInfoMsg().age(30).gender(1) sets age 30 and gender 1 and leaves height and weight
        // null.
        if (ret == null) {
            build();
        }
        ret.age = age;
        return this;
    }

    public UserInfoMsg gender(int gender) {
        if (ret == null) {
            build();
        }
        ret.gender = gender;
        return this;
    }

    public UserInfoMsg height(String height) {
        if (ret == null) {
            build();
        }
        ret.height = height;
        return this;
    }

    public UserInfoMsg weight(String weight) {
        if (ret == null) {
            build();
        }
        ret.weight = weight;
        return this;
    }

    public String getPhone() {
        return ret != null ? ret.getPhone() : null;
    }

    public String getAvatar() {
        return ret != null ? ret.getAvatar() : null;
    }

    /**
     * Returns 0 both when ret is null and when the stored gender is 0, so a caller cannot tell the
     * two cases apart here.
     */
    public int getGender() {
        return ret != null ? ret.getGender() : 0;
    }

    public int getAge() {
        return ret != null ? ret.getAge() : 0;
    }

    public String getHeight() {
        return ret != null ? ret.getHeight() : null;
    }

    public String getNickname() {
        return ret != null ? ret.getNickname() : null;
    }

    public String getWeight() {
        return ret != null ? ret.getWeight() : null;
    }

    public static class RetEntity {
        private int gender;
        private int age;
        private String height;
        private String weight;
        private String nickname;
        private String phone;
        private String avatar;

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWeight() {
            return weight;
        }
    }
}
