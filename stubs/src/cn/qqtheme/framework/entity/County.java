// Stand-in for AndroidPicker's County (cn.qqtheme.framework.entity): the smallest area.
package cn.qqtheme.framework.entity;

public class County extends Area {

    public County() {
    }
}
