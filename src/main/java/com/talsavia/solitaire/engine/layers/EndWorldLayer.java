/*
 * Stores the end manager and passes the bounds to the base scene; the background setup method has
 * an empty body, so the layer adds nothing of its own.
 */
package com.talsavia.solitaire.engine.layers;

import com.talsavia.solitaire.engine.EndManager;
import com.moribitotech.mtx.AbstractWorldScene2d;

public class EndWorldLayer extends AbstractWorldScene2d{
	
	// Variables
	EndManager endManager;

	
	/** Constructor **/
	public EndWorldLayer(EndManager endManager, float posX, float posY, float worldWidth, float worldHeight){
		super(posX, posY, worldWidth, worldHeight);
		
		this.endManager = endManager;
		
		setUpBackround();
	}
	
	/** Setups background **/
	private void setUpBackround() {

	}
	
	

}
