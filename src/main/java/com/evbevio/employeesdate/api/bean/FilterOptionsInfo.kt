/*
 * Holds the editable state of a search filter panel: a list of filter items, a JSON snapshot of
 * them, and the provinces chosen in the area picker. Location edits keep the "locationValue"
 * item's value list and selectedArea aligned by index, so the slot clicked in the UI maps to the
 * same position in both lists. copyFilterOptionJson should run before any edits, because
 * resetFilterInfo rebuilds the items from that snapshot. parseFindFilterRequest turns the current
 * state into a request, building area data from selectedArea.
 */
package com.evbevio.employeesdate.api.bean

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.Province
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evbevio.employeesdate.api.request.FindFilterOption
import com.evbevio.employeesdate.api.request.FindFilterRequest
import java.io.Serializable

/**
 * description: 筛选过滤条件
 **/
data class FilterOptionsInfo(
    var filterOptions: List<FilterOptionsItem>?,
    var filterOptionJson: String?,
    var selectedArea : ArrayList<Province>?): Serializable {

    /**
     * Serializes the current items as the baseline that getSourceFilterInfo later parses back.
     */
    fun copyFilterOptionJson(){
        filterOptionJson = Gson().toJson(filterOptions)
    }

    /**
     * 是否可定位城市
     */
    fun isLocationEnable() : Boolean{
        // True when at least one item has the key "locationValue".
        return (filterOptions?.filter { it.filterKey == "locationValue" }?.size ?: 0) > 0
    }

    fun getLocationValues() : ArrayList<FilterTypeValues>{
        val item = filterOptions?.filter { it.filterKey == "locationValue" }?.getOrNull(0)
        // If the item has no filterValues, this builds one with a single blank entry and attaches
        // it. If no location item exists, the built list is returned but stored nowhere, so edits
        // to it are lost.
        return (item?.filterValues ?: run {
            val list = ArrayList<FilterTypeValues>()
            list.add(FilterTypeValues("locationValue", null, null, null, null, null, false))
            FilterValues("locationValue", "工作地", "AREA_PICKER", null, null, list, null, null, null).also {
                item?.filterValues = it
            }
        }).values!!
    }

    fun getLocationRequestValues() : List<String>?{
        // Entries with a null value are dropped, which leaves out the blank trailing slot.
        return filterOptions?.filter { it.filterKey == "locationValue" }?.getOrNull(0)?.filterValues?.values?.map {
            it.value
        }?.filterNotNull()
    }

    /**
     * 已选过的城市
     */
    fun getCityFilterValues() : ArrayList<Province>{
        // Uses the first item whose type is AREA_PICKER, or a new empty list if there is none.
        return (filterOptions?.filter { it.filterType == "AREA_PICKER" }?.getOrNull(0)?.cityInfos) ?: ArrayList<Province>()
    }

    /**
     * 该城市是否已添加
     */
    fun isExistLocation(clickPosition: Int, choosedLocation: List<FilterTypeValues>?, city: City) : Boolean{
        // Skips the slot being edited, so picking the same city again in its own slot is not
        // counted as a duplicate. Matching compares the city's areaName with the entry text.
        choosedLocation?.forEachIndexed { index, location ->
            if (clickPosition != index && city.areaName == location.text) {
                return true
            }
        }
        return false
    }

    /**
     * 选择城市的增删改
     * @param clickPosition item的点击位置
     * @param city 默认选择该城市
     */
    fun addLocationValues(clickPosition: Int, province: Province, city: City) {
        val cityName = city.areaName
        val item = filterOptions?.filter { it.filterKey == "locationValue" }?.getOrNull(0)
        if (selectedArea == null){
            selectedArea = ArrayList()
        }
        val filterOptionValues = item?.filterValues?.values
        val isExist = isExistLocation(clickPosition, filterOptionValues, city)
        // Overwrites the province at the clicked slot in place, keeping it aligned with the value
        // at the same index.
        if (clickPosition < (selectedArea?.size ?: 0) && !isExist){
            selectedArea?.get(clickPosition)?.areaId = province.areaId
            selectedArea?.get(clickPosition)?.areaName = province.areaName
            selectedArea?.get(clickPosition)?.cities  = arrayListOf(city)
        }
        // A clicked slot that already has text is either removed from both lists, when the city is
        // a duplicate elsewhere, or renamed. The return prevents the append path below.
        if (clickPosition < (filterOptionValues?.size ?: 0)){
            //所在位置的值
            filterOptionValues?.get(clickPosition)?.apply {
                if (!text.isNullOrEmpty()){
                    if (isExist){
                        filterOptionValues.removeAt(clickPosition)
                        if (clickPosition < (selectedArea?.size ?: 0)) selectedArea?.removeAt(clickPosition)
                    }else{
                        text = cityName
                        value = cityName
                    }
                    return
                }
            }
        }
        // A duplicate picked on a blank or new slot changes nothing in the value list.
        if (isExist){
            return
        }
        selectedArea?.add(Province(province.areaId, province.areaName).also { it.cities  = arrayListOf(city) })
        val filterTypeValues = FilterTypeValues("locationValue", cityName, cityName, null, null, null, false)
        // The value list always ends in one blank entry that acts as the add slot. Example: values
        // [A, blank], click 1, pick B. Slot 1 is blank, so the code falls through here. The last
        // entry is blank, so it becomes B, and a new blank is appended, giving [A, B, blank].
        if (item?.filterValues == null){
            val values = arrayListOf(filterTypeValues)
            values.add(FilterTypeValues("locationValue", null, null, null, null, null, false))
            val filterValues = FilterValues("locationValue", "工作地", "AREA_PICKER", null, null, values, null, null, null)
            item?.filterValues = filterValues
        }else{
            val values = item?.filterValues?.values
            if (values == null || values.isEmpty()){
                val values = arrayListOf(filterTypeValues)
                values.add(FilterTypeValues("locationValue", null, null, null, null, null, false))
                val filterValues = item?.filterValues
                filterValues?.values = values
            }else{
                val value = values[values.size - 1]
                if (value.text.isNullOrEmpty()){
                    value.apply {
                        text = cityName
                        this.value = cityName
                    }
                }else{
                    values.add(filterTypeValues)
                }
                values.add(FilterTypeValues("locationValue", null, null, null, null, null, false))
            }
        }
    }

    /**
     * Defaults to 0..100 when the key is missing or its range is null. If several items match, the
     * last one wins.
     */
    fun getFilterRangePair(rangeKey: String) : Pair<Int, Int>{
        var rangePair = Pair(0,100)
        filterOptions?.forEach {
            if (it.filterKey == rangeKey){
                val start = it.range?.start ?: 0
                val end = it.range?.end ?: 100
                rangePair = Pair(start, end)
            }
        }
        return rangePair
    }

    /**
     * 设置范围
     */
    fun setFilterRangePair(rangeKey: String, startAge: Int, endAge: Int){
        filterOptions?.forEach {
            if (it.filterKey == rangeKey){
                // Has no effect on an item whose range is null.
                it.range?.start = startAge
                it.range?.end = endAge
            }
        }
    }

    fun getSelectionFilterInfo(selectionKey: String): FilterOptionsItem?{
        return filterOptions?.filter { it.filterKey == selectionKey }?.getOrNull(0)
    }

    fun parseFindFilterRequest() : FindFilterRequest{
        // Unknown types add a null entry, so the list stays the same size as filterOptions.
        // AREA_PICKER uses selectedArea, not the item's values.
        return FindFilterRequest(null, null, "search").also {
            it.filterOptions = ArrayList<FindFilterOption?>().also { list ->
                filterOptions?.forEach {
                    list.add(when(it.filterType){
                        "RANGE" -> FindFilterOption(it.filterKey, it.range)
                        "MULTI_SELECT", "SINGLE_SELECT" -> FindFilterOption(it.filterKey, it.getSelectedFilterTypeValues())
                        "AREA_PICKER" -> FindFilterOption(it.filterKey, getFormatAreaList())
                        else -> null
                    })
                }
            }
        }
    }

    /**
     * format地址信息
     */
    fun getFormatAreaList() : ArrayList<Province>{
        // selectedArea holds one province per chosen city, and this merges entries by province id.
        // Example: [P1{c1}, P1{c2}, P1{c1}] becomes [P1{c1, c2}]. The cities are copied, so
        // merging never changes selectedArea's own lists.
        return ArrayList<Province>().also {
            selectedArea?.forEach { province ->
                val sameProvinces = it.filter { it.id == province.id }
                if (sameProvinces.isEmpty()){
                    it.add(Province(province.areaId, province.areaName).also { it.cities  = ArrayList(province.cities)})
                }else{
                    val sameCities = sameProvinces[0].cities.filter { it.areaId == province.cities[0].areaId }
                    if (sameCities.isEmpty()){
                        sameProvinces[0].cities.add(province.cities[0])
                    }
                }
            }
        }
    }

    /**
     * 重置到最初的值
     */
    fun resetFilterInfo() {
        // Replaces the items with fresh objects parsed from the snapshot, discarding range and
        // selection edits. selectedArea is cleared in place.
        filterOptions = getSourceFilterInfo()
        selectedArea?.let {
            it.clear()
        }
    }

    fun getSourceFilterInfo(): List<FilterOptionsItem> {
        // The TypeToken keeps the generic element type, so Gson builds FilterOptionsItem objects.
        val type = object : TypeToken<List<FilterOptionsItem>>(){}.type
        return Gson().fromJson(filterOptionJson, type)
    }
}
