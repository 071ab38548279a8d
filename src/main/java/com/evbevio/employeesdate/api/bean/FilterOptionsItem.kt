/*
 * Holds one filter option whose choices live in filterValues.values. Selection state is kept on
 * each FilterTypeValues: refreshFilterOptionsItemStatus flips it in place and
 * getSelectedFilterTypeValues reads it back, so both see the same shared list.
 */
package com.evbevio.employeesdate.api.bean

import cn.qqtheme.framework.entity.Province
import java.io.Serializable

data class FilterOptionsItem(
        val displayOrder:Int,
        val filterKey: String?,
        val filterName: String?,
        val unit: String?,
        val filterDesc: String?,
        val filterType: String?, //SINGLE_SELECT 单选
        var filterValues: FilterValues?,
        val range:RangeInfo?,
        val cityInfos:ArrayList<Province>?
) : Serializable{
    fun getSourceFilterValues():List<FilterTypeValues>{
        return filterValues?.values ?: emptyList()
    }

    /**
     * 获取选中的值
     */
    fun getSelectedFilterTypeValues():List<String>{
        var selectedFilterTypeValues:MutableList<String> = mutableListOf()

        val sourceValues = filterValues?.values
        if (sourceValues != null){
            for (typeValue in sourceValues){
                // Selected entries with a null or empty value are skipped, so the result can be
                // shorter than the selected count; order follows the source list.
                if (typeValue.isSelected && !typeValue.value.isNullOrEmpty()){
                    selectedFilterTypeValues.add(typeValue.value!!)
                }
            }
        }

        return selectedFilterTypeValues
    }

    fun  refreshFilterOptionsItemStatus(position: Int){
        val sourceValues = filterValues?.values
        // A null filterType compares unequal here, so it behaves as multi-select.
        val isSingleSelect = filterType.equals("SINGLE_SELECT")
        if (isSingleSelect && sourceValues != null){//单选时,先清空已选中状态
            for (typeValue in sourceValues){
                typeValue.isSelected = false
            }
        }
        // In single select the tapped entry was just cleared, so toggling always leaves it
        // selected, e.g. tapping the selected index 1 keeps index 1 selected.
        if (position < (sourceValues?.size ?: 0)){
            sourceValues?.get(position)?.run {
                this.isSelected = !isSelected
            }
        }
    }
}
