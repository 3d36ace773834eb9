/*
 * Holds one course record as plain mutable data: course identity and descriptive text, three
 * parallel sets of icon path, file path and description, scheduling and pricing values, the
 * learner's progress counters and an optional nested PubliunceBean. No method computes or
 * validates anything. Each getter returns its field and each setter overwrites it, so unset ints
 * read 0, course_price reads 0.0, and unset Strings and publiunce read null. The nested class
 * follows the same get/set pattern, and toString gives a one-line dump of most, but not all, of
 * the fields.
 */
package com.quanelin.hxx.ui.home.beans;

public class ContentStudingLvBean {

    private int progress;           //当前进度
    private int now_study;          //当前学习第几节课
    private int course_exam;        //课程考试权限

    private int id;
    private String course_name;
    /**
     * icon_path and file_path are stored exactly as given; nothing in this class joins them with
     * dir or with each other, so building a full path is left to the code that reads the bean.
     */
    private String icon_path;
    private String file_path;
    /**
     * teacher_id is a String while create_id below is an int, so the two cannot be compared
     * directly without converting one side.
     */
    private String teacher_id;
    private int course_type;
    private int course_model;
    private int course_classify;
    /**
     * open_time and end_time are kept as unparsed Strings, while create_time and update_time are
     * ints, so comparing a value from one pair with the other needs a conversion first.
     */
    private String open_time;
    private String end_time;
    private String description;
    /**
     * Being int, these hold at most 2147483647.
     */
    private int create_time;
    private int update_time;
    /**
     * Stored as a double, so fractional prices carry binary rounding: summing 0.1 and 0.2 gives
     * 0.30000000000000004.
     */
    private double course_price;
    private String code;
    private int create_id;
    private int status;
    private int order;
    /**
     * The pc_ and app_ groups mirror icon_path, file_path and description; the bean keeps all
     * three sets side by side and never chooses between them.
     */
    private String pc_icon_path;
    private String pc_file_path;
    private String pc_description;
    private String app_icon_path;
    private String app_file_path;
    private String app_description;
    private String user_name;
    private String true_name;


    private int school_id;
    private int college_id;
    private int play_number;
    private int student_number;
    /**
     * dir is an independent String; no method here combines it with icon_path or file_path.
     */
    private String dir;
    /**
     * Null until setPubliunce is called; getPubliunce returns the same reference it holds, so
     * changes made through that object show up in this bean.
     */
    private PubliunceBean publiunce;


    /**
     * testp_num, course_discuss and course_credit, like course_exam, are reachable only through
     * their accessors and do not appear in toString.
     */
    private int testp_num;
    private int course_discuss;
    private int course_credit;

    private String rule_name;

    public int getTestp_num() {
        return testp_num;
    }

    public int getCourse_exam() {
        return course_exam;
    }

    public void setCourse_exam(int course_exam) {
        this.course_exam = course_exam;
    }

    public void setTestp_num(int testp_num) {
        this.testp_num = testp_num;
    }

    public int getCourse_discuss() {
        return course_discuss;
    }

    public void setCourse_discuss(int course_discuss) {
        this.course_discuss = course_discuss;
    }

    public int getCourse_credit() {
        return course_credit;
    }

    public void setCourse_credit(int course_credit) {
        this.course_credit = course_credit;
    }

    public String getRule_name() {
        return rule_name;
    }

    public void setRule_name(String rule_name) {
        this.rule_name = rule_name;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getCollege_id() {
        return college_id;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public int getPlay_number() {
        return play_number;
    }

    public void setPlay_number(int play_number) {
        this.play_number = play_number;
    }

    public int getStudent_number() {
        return student_number;
    }

    public void setStudent_number(int student_number) {
        this.student_number = student_number;
    }


    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getNow_study() {
        return now_study;
    }

    public void setNow_study(int now_study) {
        this.now_study = now_study;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getCourse_model() {
        return course_model;
    }

    public void setCourse_model(int course_model) {
        this.course_model = course_model;
    }

    public int getCourse_classify() {
        return course_classify;
    }

    public void setCourse_classify(int course_classify) {
        this.course_classify = course_classify;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public double getCourse_price() {
        return course_price;
    }

    public void setCourse_price(double course_price) {
        this.course_price = course_price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCreate_id() {
        return create_id;
    }

    public void setCreate_id(int create_id) {
        this.create_id = create_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPc_icon_path() {
        return pc_icon_path;
    }

    public void setPc_icon_path(String pc_icon_path) {
        this.pc_icon_path = pc_icon_path;
    }

    public String getPc_file_path() {
        return pc_file_path;
    }

    public void setPc_file_path(String pc_file_path) {
        this.pc_file_path = pc_file_path;
    }

    public String getPc_description() {
        return pc_description;
    }

    public void setPc_description(String pc_description) {
        this.pc_description = pc_description;
    }

    public String getApp_icon_path() {
        return app_icon_path;
    }

    public void setApp_icon_path(String app_icon_path) {
        this.app_icon_path = app_icon_path;
    }

    public String getApp_file_path() {
        return app_file_path;
    }

    public void setApp_file_path(String app_file_path) {
        this.app_file_path = app_file_path;
    }

    public String getApp_description() {
        return app_description;
    }

    public void setApp_description(String app_description) {
        this.app_description = app_description;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public PubliunceBean getPubliunce() {
        return publiunce;
    }

    public void setPubliunce(PubliunceBean publiunce) {
        this.publiunce = publiunce;
    }

    /**
     * Built by string concatenation, so a null String prints as 'null' inside its quotes. It
     * prints id through true_name, then now_study, student_number, progress, dir and rule_name;
     * course_exam, order, school_id, college_id, play_number, testp_num, course_discuss,
     * course_credit and publiunce are not included.
     */
    @Override
    public String toString() {
        return "ContentStudingLvBean{" +
                "id=" + id +
                ", course_name='" + course_name + '\'' +
                ", icon_path='" + icon_path + '\'' +
                ", file_path='" + file_path + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", course_type=" + course_type +
                ", course_model=" + course_model +
                ", course_classify=" + course_classify +
                ", open_time='" + open_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", description='" + description + '\'' +
                ", create_time=" + create_time +
                ", update_time=" + update_time +
                ", course_price=" + course_price +
                ", code='" + code + '\'' +
                ", create_id=" + create_id +
                ", status=" + status +
                ", pc_icon_path='" + pc_icon_path + '\'' +
                ", pc_file_path='" + pc_file_path + '\'' +
                ", pc_description='" + pc_description + '\'' +
                ", app_icon_path='" + app_icon_path + '\'' +
                ", app_file_path='" + app_file_path + '\'' +
                ", app_description='" + app_description + '\'' +
                ", user_name='" + user_name + '\'' +
                ", true_name='" + true_name + '\'' +
                ", now_study=" + now_study +
                ", student_number=" + student_number +
                ", progress=" + progress +
                ", dir='" + dir + '\'' +
                ", rule_name='" + rule_name + '\'' +
                '}';
    }

    /**
     * Static nested class, so it is created as new ContentStudingLvBean.PubliunceBean() without an
     * outer instance; it has only the implicit no-arg constructor.
     */
    public static class PubliunceBean {

        private int id;
        private String content;
        /**
         * time is an int while type is a String; neither is parsed or checked here.
         */
        private int time;
        private String type;
        private int create_id;
        /**
         * nc_id and nc_name are set separately; changing one never updates the other.
         */
        private int nc_id;
        private String nc_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCreate_id() {
            return create_id;
        }

        public void setCreate_id(int create_id) {
            this.create_id = create_id;
        }

        public int getNc_id() {
            return nc_id;
        }

        public void setNc_id(int nc_id) {
            this.nc_id = nc_id;
        }

        public String getNc_name() {
            return nc_name;
        }

        public void setNc_name(String nc_name) {
            this.nc_name = nc_name;
        }
    }
}
