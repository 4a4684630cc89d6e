/*
 * Wraps a whole list as one page, so endOfListReached always reports the end.
 */
package org.renverel.cineamoMp.model.pagination

class SinglePagePagination<DataClass>(
    items: List<DataClass>
) : Pagination<DataClass>() {

    init {
        this.items = items
        this.pageLength = items.size
        this.page = 1
        this.lastPage = 1
    }

}
