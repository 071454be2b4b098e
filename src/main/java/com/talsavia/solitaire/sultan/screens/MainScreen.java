package com.talsavia.solitaire.sultan.screens;

import com.talsavia.solitaire.engine.actors.Dialog2;
import com.talsavia.solitaire.engine.data.Data;
import com.talsavia.solitaire.sultan.FrameworkGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Base of the game's screens: a stage on the game's camera that keeps the 854 x 600 world whole and
 * centred in the window, the clear colour, the screen's running time and the Back key (Escape on the
 * desktop).
 */
public class MainScreen implements Screen
{
	private static final float WORLD_WIDTH = 854f;
	private static final float WORLD_HEIGHT = 600f;
	
	private FrameworkGame game;
	private String screenName;
	private Stage stage;
	private float r, g, b, a;
	private float secondsTime;
	private boolean isBackButtonActive;
	
	/**
	 * Place of the ad banner under the last dialog passed to calculateAdPosition, in window pixels from
	 * the top left.
	 */
	public int adX, adY;
	public boolean logActive = true;
	
	public MainScreen(FrameworkGame game, String screenName)
	{
		this.game = game;
		this.screenName = screenName;
		
		stage = new Stage(WORLD_WIDTH, WORLD_HEIGHT, true);
		stage.setCamera(game.camera);
		setViewport();
		
		Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode)
			{
				if (isBackButtonActive && (keycode == Keys.BACK || keycode == Keys.ESCAPE))
				{
					keyBackPressed();
					return true;
				}
				return false;
			}
		}, stage));
	}
	
	/**
	 * The stage widens or heightens its view to the window's aspect; the camera stays on the world's centre.
	 */
	private void setViewport()
	{
		stage.setViewport(WORLD_WIDTH, WORLD_HEIGHT, true);
		stage.getCamera().position.set(WORLD_WIDTH / 2, WORLD_HEIGHT / 2, 0);
		stage.getCamera().update();
	}
	
	public FrameworkGame getGame()
	{
		return game;
	}
	
	public String getScreenName()
	{
		return screenName;
	}
	
	public Stage getStage()
	{
		return stage;
	}
	
	public AssetManager getAssetManager()
	{
		return game.getAssets().getAssetManager();
	}
	
	public void setBackButtonActive(boolean isBackButtonActive)
	{
		this.isBackButtonActive = isBackButtonActive;
		Gdx.input.setCatchBackKey(isBackButtonActive);
	}
	
	public void setOpenGLClearColor(float r, float g, float b, float a)
	{
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
	
	/**
	 * Seconds this screen has rendered.
	 */
	public float getSecondsTime()
	{
		return secondsTime;
	}
	
	// view in world coordinates ////////////////////////////////////////////////////
	public float getViewWidth()
	{
		return stage.getWidth();
	}
	
	public float getViewHeight()
	{
		return stage.getHeight();
	}
	
	public float getViewRightPos()
	{
		return (WORLD_WIDTH + getViewWidth()) / 2;
	}
	
	public float getViewTopPos()
	{
		return (WORLD_HEIGHT + getViewHeight()) / 2;
	}
	
	/**
	 * A static layer holds the world and stays on its origin.
	 */
	public void replaceStaticLayer(Actor layer)
	{
		layer.setPosition(0, 0);
	}
	
	/**
	 * Places the layer at (view right - dx, view top - dy).
	 */
	public void replaceFloatLayer(Actor layer, float dx, float dy)
	{
		layer.setPosition(getViewRightPos() - dx, getViewTopPos() - dy);
	}
	
	/**
	 * Centres the layer in x and places it at view top - dy.
	 */
	public void replaceFloatLayerCenteredX(Actor layer, float dy)
	{
		layer.setPosition((WORLD_WIDTH - layer.getWidth()) / 2, getViewTopPos() - dy);
	}
	
	/**
	 * The banner's place under the dialog at its show position: centred under it, in window pixels from
	 * the top left.
	 */
	public void calculateAdPosition(Dialog2 dialog)
	{
		Vector3 bottom = new Vector3(dialog.getShowX() + dialog.getWidth() / 2, dialog.getShowY(), 0);
		stage.getCamera().project(bottom);
		adX = (int) (bottom.x - Data.AD_WIDTH / 2);
		adY = (int) (Gdx.graphics.getHeight() - bottom.y);
	}
	
	/**
	 * Called when Back (Escape on the desktop) is pressed while the key is active; screens add their own.
	 */
	public void keyBackPressed()
	{
	}
	
	// Screen ///////////////////////////////////////////////////////////////////////
	@Override
	public void render(float delta)
	{
		secondsTime += delta;
		
		Gdx.gl.glClearColor(r, g, b, a);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		stage.act(delta);
		stage.draw();
	}
	
	@Override
	public void resize(int width, int height)
	{
		setViewport();
	}
	
	@Override
	public void show()
	{
	}
	
	@Override
	public void hide()
	{
	}
	
	@Override
	public void pause()
	{
	}
	
	@Override
	public void resume()
	{
	}
	
	@Override
	public void dispose()
	{
		stage.dispose();
	}
}
