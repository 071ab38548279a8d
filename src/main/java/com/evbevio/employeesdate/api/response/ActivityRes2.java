/*
 * Plain response holder for one activity: its nested entity, schedule, status, content and
 * picture, per-gender fields, location, phone, type, host and a list of info entries, all filled
 * by direct field assignment.
 */
package com.evbevio.employeesdate.api.response;

import com.evbevio.employeesdate.api.bean.Activity;
import com.evbevio.employeesdate.api.bean.ActivityInfo;

import java.util.List;

public class ActivityRes2 {

    public Activity activitiesEntity;
    public int activityId;
    public String startTime;
    public String endTime;
    public int activityStatus;
    public String activityContent;
    public String activityPicture;
    public String activityMan;
    public String activityWoman;
    public String activityLocation;
    public String activityPhone;
    public int activityType;
    public String activityHostId;
    public int activityManUp;
    public String activityWomanUp;
    public List<ActivityInfo> info;

}
