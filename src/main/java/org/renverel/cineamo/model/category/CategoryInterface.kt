/*
 * Contract for a category exposing an id, name and description.
 */
package org.renverel.cineamo.model.category

interface CategoryInterface {
  val id: String
  fun getName(): String
  fun getDescription(): String
}
