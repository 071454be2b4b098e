package com.talsavia.solitaire.sultan.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Matrix4;

/**
 * Draws filled rectangles over the screen (the managers' fades) with one shared projection.
 */
public class RendererUtils {
	private static Matrix4 projectionMatrix = new Matrix4();
	private static ShapeRenderer shapeRenderer;

	public static Matrix4 getProjectionMatrix() {
		return projectionMatrix;
	}

	public static void fillRectangle(float x, float y, float width, float height, Color color) {
		// Made on first use, on the render thread, once GL is there.
		if (shapeRenderer == null) shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(projectionMatrix);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(color);
		shapeRenderer.rect(x, y, width, height);
		shapeRenderer.end();
	}
}
