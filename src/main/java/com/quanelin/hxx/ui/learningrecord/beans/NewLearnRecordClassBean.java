/*
 * Holds one entry of the newer learning-record list as a mutable bag of values, plus a nested
 * TechinfoBean that carries a second group of values for the same entry. Every field starts at its
 * Java default and changes only through its setter, and no method checks, converts or combines
 * fields. Compared with LearnRecordClassBean, id, now_study and the progress values are Strings
 * here, so code that moves data between the two shapes must convert them. NewLearnRecordInfo keeps
 * a list of these under dataan.
 */
package com.quanelin.hxx.ui.learningrecord.beans;

public class NewLearnRecordClassBean {

    /**
     * weburl, book_name and book_url are independent Strings that no method ties together; each
     * stays null until its own setter runs.
     */
    private String weburl;
    private String book_name;
    private String book_url;
    private String file_path;
    private String description;
    private String teacher_id;
    private String code;
    /**
     * resource, quiz and textassignment each pair with a _progress String, and progress stands
     * alone beside them. Because all are Strings, any arithmetic needs parsing first, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String resource;
    private String resource_progress;
    private String quiz;
    private String quiz_progress;
    private String textassignment;
    private String textassignment_progress;
    private String progress;
    /**
     * now_study is a String here but an int in LearnRecordClassBean, so it defaults to null rather
     * than 0.
     */
    private String now_study;
    private int status;
    private int order;
    /**
     * The time fields are 32-bit ints capped at 2147483647, and each reads 0 when unset.
     */
    private int create_time;
    private int open_time;
    private int end_time;
    private int update_time;
    private int create_id;
    private int course_type;
    private String icon_path;
    /**
     * course_price is a double, so decimal prices are held approximately and == comparisons
     * between computed prices can fail by tiny amounts.
     */
    private double course_price;
    private int course_model;
    private String course_name;
    private int course_classify;
    private String dir;
    private String app_description;
    private String app_file_path;
    private String app_icon_path;
    private String content;
    private String name;
    /**
     * id is a String here, so comparisons need equals rather than ==, and an unset id is null
     * instead of 0.
     */
    private String id;
    /**
     * techinfo is null until setTechinfo runs. A chained call such as getTechinfo().getName()
     * therefore throws NullPointerException on an entry that never received one.
     */
    private TechinfoBean techinfo;

    /**
     * Getters return fields as stored. An unset String reads null and an unset int reads 0, which
     * callers cannot tell apart from a stored 0.
     */
    public String getWeburl() {
        return weburl;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_url() {
        return book_url;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getDescription() {
        return description;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getCode() {
        return code;
    }

    public String getResource() {
        return resource;
    }

    public String getResource_progress() {
        return resource_progress;
    }

    public String getQuiz() {
        return quiz;
    }

    public String getQuiz_progress() {
        return quiz_progress;
    }

    public String getTextassignment() {
        return textassignment;
    }

    public String getTextassignment_progress() {
        return textassignment_progress;
    }

    public String getProgress() {
        return progress;
    }

    public String getNow_study() {
        return now_study;
    }

    public int getStatus() {
        return status;
    }

    public int getOrder() {
        return order;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getOpen_time() {
        return open_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getCreate_id() {
        return create_id;
    }

    public int getCourse_type() {
        return course_type;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public double getCourse_price() {
        return course_price;
    }

    public int getCourse_model() {
        return course_model;
    }

    public String getCourse_name() {
        return course_name;
    }

    public int getCourse_classify() {
        return course_classify;
    }

    public String getDir() {
        return dir;
    }

    public String getApp_description() {
        return app_description;
    }

    public String getApp_file_path() {
        return app_file_path;
    }

    public String getApp_icon_path() {
        return app_icon_path;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the held TechinfoBean itself, not a copy, so setters called on the result change
     * this entry's nested values too.
     */
    public TechinfoBean getTechinfo() {
        return techinfo;
    }

    /**
     * Setters overwrite unconditionally and accept null or any number. Nothing keeps a _progress
     * value consistent with its paired field.
     */
    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setBook_url(String book_url) {
        this.book_url = book_url;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setResource_progress(String resource_progress) {
        this.resource_progress = resource_progress;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public void setQuiz_progress(String quiz_progress) {
        this.quiz_progress = quiz_progress;
    }

    public void setTextassignment(String textassignment) {
        this.textassignment = textassignment;
    }

    public void setTextassignment_progress(String textassignment_progress) {
        this.textassignment_progress = textassignment_progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setNow_study(String now_study) {
        this.now_study = now_study;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setOpen_time(int open_time) {
        this.open_time = open_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public void setCourse_price(double course_price) {
        this.course_price = course_price;
    }

    public void setCourse_model(int course_model) {
        this.course_model = course_model;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public void setCourse_classify(int course_classify) {
        this.course_classify = course_classify;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public void setApp_file_path(String app_file_path) {
        this.app_file_path = app_file_path;
    }

    public void setApp_icon_path(String app_icon_path) {
        this.app_icon_path = app_icon_path;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given reference, so later changes to that TechinfoBean object show through this
     * entry; passing null clears it.
     */
    public void setTechinfo(TechinfoBean techinfo) {
        this.techinfo = techinfo;
    }

    /**
     * The class is static nested, so it can be created without an enclosing
     * NewLearnRecordClassBean instance. Like the outer class, it is a plain holder whose fields
     * start at their defaults and change only through setters.
     */
    public static class TechinfoBean {

        /**
         * id and code are ints here while the outer class keeps id and code as Strings, so
         * matching an entry to its nested values needs a conversion.
         */
        private int id;
        private String name;
        private String user_name;
        private String cid;
        private String platform;
        private String email;
        private String true_name;
        private String sex;
        private String mobile;
        private String password;
        private int status;
        private String icon_path;
        /**
         * descripton_icon_path and descripton_file_path are separate from icon_path and file_path;
         * setting one pair leaves the other unchanged.
         */
        private String descripton_icon_path;
        private String descripton_file_path;
        /**
         * login_time, excuse_time, create_time and update_time are 32-bit ints, so values above
         * 2147483647 cannot be held.
         */
        private int login_time;
        /**
         * city_id and province_id are stored independently, and nothing checks that one matches
         * the other.
         */
        private int city_id;
        private int excuse_id;
        private int excuse_time;
        private String file_path;
        private String file_name;
        private String token;
        private int province_id;
        private int create_time;
        private int update_time;
        private int code;
        private int create_id;

        /**
         * Nested getters return fields as stored: null for unset Strings and 0 for unset ints.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCid() {
            return cid;
        }

        public String getPlatform() {
            return platform;
        }

        public String getEmail() {
            return email;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }

        public int getStatus() {
            return status;
        }

        public String getIcon_path() {
            return icon_path;
        }

        public String getDescripton_icon_path() {
            return descripton_icon_path;
        }

        public String getDescripton_file_path() {
            return descripton_file_path;
        }

        public int getLogin_time() {
            return login_time;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getExcuse_id() {
            return excuse_id;
        }

        public int getExcuse_time() {
            return excuse_time;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getToken() {
            return token;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getCode() {
            return code;
        }

        public int getCreate_id() {
            return create_id;
        }

        /**
         * Nested setters store any value, including null or negatives, without validation.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIcon_path(String icon_path) {
            this.icon_path = icon_path;
        }

        public void setDescripton_icon_path(String descripton_icon_path) {
            this.descripton_icon_path = descripton_icon_path;
        }

        public void setDescripton_file_path(String descripton_file_path) {
            this.descripton_file_path = descripton_file_path;
        }

        public void setLogin_time(int login_time) {
            this.login_time = login_time;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public void setExcuse_id(int excuse_id) {
            this.excuse_id = excuse_id;
        }

        public void setExcuse_time(int excuse_time) {
            this.excuse_time = excuse_time;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setCreate_id(int create_id) {
            this.create_id = create_id;
        }
    }
}
