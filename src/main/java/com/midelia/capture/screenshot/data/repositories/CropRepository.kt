/*
 * Builds and caches the crop panel's menu as three groups: aspect ratios, clip shapes, and
 * rotate/flip actions. Each item pairs a crop action with the drawable shown for it. The first
 * call to provideCropGroupList fills a shared list by calling getCropItems with 0, 1 and 2. Later
 * calls return that same list until clearCropList empties it, and the next call then rebuilds it.
 */
package com.midelia.capture.screenshot.data.repositories

import android.content.Context
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropGroup
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.CropItem
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.RotateAction
import com.midelia.capture.screenshot.ui.edit.editor.presentation.crop.model.ShapeAction
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CropRepository @Inject constructor(
    @ApplicationContext appContext: Context
) {
    /**
     * Cache shared by every user of this singleton. It holds either nothing or exactly the three
     * groups, in the order ratio, shape, rotation.
     */
    private val list = mutableListOf<CropGroup>()

    /**
     * Returns the cached mutable list itself, not a copy. A caller keeping the result will see it
     * become empty after clearCropList runs.
     */
    fun provideCropGroupList(): List<CropGroup> {
        // Without this guard each call would append three more groups, so a second call would
        // produce six groups.
        if (list.isNotEmpty()) {
            return list
        }
        // The index passed here selects the ratio branch in getCropItems. The three adds must stay
        // in this order because the menu shows groups as listed.
        list.add(
            CropGroup(
                R.string.crop_ratio,
                getCropItems(0),
            )
        )

        // Index 1 selects the shape branch.
        list.add(
            CropGroup(
                R.string.crop_shape,
                getCropItems(1),
            )
        )

        // Index 2 reaches the else branch of getCropItems, which yields the rotate and flip items.
        list.add(
            CropGroup(
                R.string.crop_rotation,
                getCropItems(2),
            )
        )
        // The list now holds three groups, so the guard above returns it directly from now on.
        return list
    }

    /**
     * Emptying the cache makes the next provideCropGroupList call rebuild all three groups with
     * fresh item lists.
     */
    fun clearCropList() {
        list.clear()
    }

    /**
     * The Int picks a branch: 0 gives ten ratio items, 1 gives five shape items, and any other
     * value (2, or even 7) gives the four rotate/flip items. A new list is built on every call.
     */
    private fun getCropItems(cropGroup: Int): List<CropItem> {
        val cropList = mutableListOf<CropItem>()
        when (cropGroup) {
            // Ratio items run free first (a null pair), then square (1,1), then each other ratio
            // twice, smaller number first and then swapped. Free and square share the crop_1_1
            // icon.
            0 -> {
                // ScaleCrop.Free
                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            null,
                        ), R.drawable.crop_1_1
                    )
                )

                // ScaleCrop.Square
                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            Pair(1, 1),
                        ), R.drawable.crop_1_1
                    )
                )

                // When the first number is smaller, as in 2:3, the item uses the vertical icon.
                // Its swapped twin, 3:2, uses the horizontal icon.
                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            Pair(2, 3),
                        ), R.drawable.crop_rect_vertical
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            Pair(3, 2),
                        ), R.drawable.crop_rect_horizontal
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            Pair(3, 4),
                        ), R.drawable.crop_rect_vertical
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            Pair(4, 3),
                        ), R.drawable.crop_rect_horizontal
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            Pair(4, 5),
                        ), R.drawable.crop_rect_vertical
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            Pair(5, 4),
                        ), R.drawable.crop_rect_horizontal
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            Pair(9, 16),
                        ), R.drawable.crop_rect_vertical
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ScaleCrop(
                            Pair(16, 9),
                        ), R.drawable.crop_rect_horizontal
                    )
                )
            }

            // Shape items come out in the order rectangle, oval, triangle, heart, star, each
            // paired with its own black icon.
            1 -> {
                // Shape clip
                cropList.add(
                    CropItem(
                        CropAction.ShapeCrop(
                            ShapeAction.RECTANGLE,
                        ), R.drawable.square_black
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ShapeCrop(
                            ShapeAction.OVAL,
                        ), R.drawable.circle_black
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ShapeCrop(
                            ShapeAction.TRIANGLE,
                        ), R.drawable.triangle_black
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ShapeCrop(
                            ShapeAction.HEART,
                        ), R.drawable.heart_black
                    )
                )

                cropList.add(
                    CropItem(
                        CropAction.ShapeCrop(
                            ShapeAction.STAR,
                        ), R.drawable.star_black
                    )
                )
            }

            else -> {
                // Rotate
                cropList.add(
                    CropItem(
                        CropAction.RotationCrop(
                            RotateAction.LEFT_ROTATE,
                        ), R.drawable.rotate_left
                    )
                )

                // Right rotate follows left rotate, and both come before the two flip items.
                cropList.add(
                    CropItem(
                        CropAction.RotationCrop(
                            RotateAction.RIGHT_ROTATE,
                        ), R.drawable.rotate_right
                    )
                )

                // Flip
                cropList.add(
                    CropItem(
                        CropAction.RotationCrop(
                            RotateAction.FLIP_HORIZONTAL,
                        ), R.drawable.flip_black_horizontal
                    )
                )

                // Flip vertical is the last of the four items in this group.
                cropList.add(
                    CropItem(
                        CropAction.RotationCrop(
                            RotateAction.FLIP_VERTICAL,
                        ), R.drawable.flip_black_vertical
                    )
                )
            }
        }
        // The list's size depends on the branch taken: 10, 5 or 4 items.
        return cropList
    }

}
