package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Stock item shown in a grid cell, with the cell frame images for the normal and the selected
 * state.
 */
public abstract class GridItem extends Item {
	/**
	 * One of the two frames is drawn around the cell, depending on whether it is selected.
	 */
	public Image frameNormal;
	public Image frameSelected;
}
