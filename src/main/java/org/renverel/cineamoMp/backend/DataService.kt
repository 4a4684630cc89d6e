/*
 * Concrete data service that only passes storage to AbstractDataService.
 */
package org.renverel.cineamoMp.backend

import org.renverel.cineamoMp.storage.StorageInterface

class DataService(
    storage: StorageInterface,
) : AbstractDataService(
    storage
) {


}
