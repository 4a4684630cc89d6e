/*
 * Holds one page of a paged list, mapped from JSON fields by Gson, and judges from its fields
 * whether more pages may follow.
 */
package org.renverel.cineamoMp.model.pagination

import com.google.gson.annotations.SerializedName

open class Pagination<DataClass> {
    @SerializedName("page_length")
    var pageLength: Int = 0

    @SerializedName("items")
    var items: List<DataClass> = emptyList()

    @SerializedName("page")
    var page: Int = 1

    @SerializedName("last_page")
    var lastPage: Int = 1

    companion object {
        /**
         * Leaves pageLength 0 and lastPage 1, so endOfListReached is true for any current page of
         * 1 or more.
         */
        fun <DataClass> create(items: ArrayList<DataClass>, page: Int): Pagination<DataClass> {
            val p = Pagination<DataClass>()
            p.page = page
            p.items = items
            return p
        }
        fun <DataClass> create(
            items: ArrayList<DataClass>,
            page: Int,
            pageLength: Int,
            lastPage: Int
        ): Pagination<DataClass> {
            val pagination = Pagination<DataClass>()
            pagination.page = page
            pagination.items = items
            pagination.lastPage = lastPage
            pagination.pageLength = pageLength
            return pagination
        }
    }

    /**
     * True if any one test holds; e.g. page length 20 with 12 items at page 2 of 5 is the end,
     * because the page is short.
     */
    fun endOfListReached(currentPage: Int): Boolean {
        return lastPage <= currentPage ||
                pageNotFull() || this is SinglePagePagination<*>
    }

    private fun pageNotFull(): Boolean {
        return pageLength > items.size
    }
}
