package org.renverel.cineamo.model.category

/**
 * A request category with fixed name and description.
 */
class Category(
    override val id: String,
    private val name: String,
    private val description: String
) : CategoryInterface {
    override fun getName(): String = name

    override fun getDescription(): String = description
}
