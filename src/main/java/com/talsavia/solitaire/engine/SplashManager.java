/*
 * Runs the splash screen as a state machine that update advances each frame. It first waits until
 * the asset manager finishes and a minimum time has passed, then waits for an interstitial ad
 * status, then fades the screen to black, and finally replaces the splash screen with the main
 * menu. The constructor builds an 854 by 600 world layer on the stage, and its loading gear spins
 * during the early states. The fade alpha is shared: update raises it, and drawFade clamps and
 * paints it. Back presses quit the app only before the fade begins.
 */
package com.talsavia.solitaire.engine;

import com.talsavia.solitaire.engine.data.SplashState;
import com.talsavia.solitaire.engine.layers.SplashWorldLayer;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.talsavia.solitaire.engine.screens.SplashScreen;
import com.talsavia.solitaire.sultan.graphics.RendererUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.AbstractGameManager;

public class SplashManager extends AbstractGameManager {
    /**
     * Minimum splash duration in seconds; loading counts as finished only once the screen's
     * elapsed time is also past this.
     */
    private final float SPLASH_TIME = 0.1f;

    private Color color = new Color();
    private SplashState splashState;
    private SplashScreen splashScreen;
    public float fadeAlpha;
    public SplashWorldLayer layerWorld;

    public SplashManager(SplashScreen screen) {
        super(screen.getStage());
        splashScreen = screen;
        // The layer must exist before update runs, since every early state rotates its gear.
        setUpSplash();
        splashState = SplashState.SPLASH_LOADING;
    }

    public void setUpSplash() {
        //world size
        float gameWidth = 854f;
        float gameHeight = 600f;
        fadeAlpha = 0f;

        layerWorld = new SplashWorldLayer(this, 0, 0, gameWidth, gameHeight);
        getStage().addActor(layerWorld);
    }

    public SplashScreen getScreen() {
        return splashScreen;
    }

    /**
     * Paints a black rectangle over the whole window at the current fade alpha, first clamping
     * alpha to 1 so the overlay never goes past full opacity.
     */
    private void drawFade() {
        if (fadeAlpha > 1f)
            fadeAlpha = 1f;

        color.set(0, 0, 0, fadeAlpha);

        Gdx.gl10.glEnable(GL10.GL_BLEND);
        // The projection is reset to the window's pixel size so the rectangle covers the real
        // screen rather than the 854 by 600 world; blending must be on for the alpha to show.
        RendererUtils.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        RendererUtils.fillRectangle(0, 0, Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(), color);
        Gdx.gl10.glDisable(GL10.GL_BLEND);
    }

    public SplashState getSplashState() {
        return splashState;
    }

    public void handleScreenResumed() {

    }

    @Override
    public void onKeyBackPressed() {
        // Only the two loading states exit the application; during the fade and ad states the key
        // is ignored.
        switch (splashState) {
            case SPLASH_LOADING:
            case SPLASH_GAME_LOADED:
                Gdx.app.exit();
                break;
            default:
                break;
        }
    }

    @Override
    public void update(float delta) {
        switch (splashState) {
            case SPLASH_LOADING:
                //1. loading data native
                if (splashScreen.getGame().getAssets().getAssetManager().update() && splashScreen.getSecondsTime() > SPLASH_TIME)
                    splashState = SplashState.SPLASH_GAME_LOADED;
                // Each state before the fade adds a fresh 5 degree rotation per frame, so the
                // gear's speed follows the frame rate.
                layerWorld.loadingGear.addAction(Actions.rotateBy(-5f));
                break;
            case SPLASH_GAME_LOADED:
                // libGDX reports the Android API level as the version on Android and 0 elsewhere,
                // so off Android the ad status check is skipped.
                if (Gdx.app.getVersion() > 0) {
                    int ad_status = splashScreen.getGame().getAndroidInterface().getAdInterStatus();
                    // Any nonzero interstitial status moves on; with status 0 the state waits here
                    // frame after frame.
                    if (ad_status != 0) {
                        splashState = SplashState.SPLASH_LOAD_AD;
                    }
                } else {
                    splashState = SplashState.SPLASH_LOAD_AD;
                }
                layerWorld.loadingGear.addAction(Actions.rotateBy(-5f));
                break;
            case SPLASH_LOAD_AD:
                drawFade();
                // The else belongs to the inner if: alpha grows by 0.02 per frame only while there
                // is no Android interface or the ad view status is positive, so the fade takes
                // about 50 such frames, and once alpha reaches 1 the state moves to hiding the ad.
                if (splashScreen.getGame().getAndroidInterface() == null || splashScreen.getGame().getAndroidInterface().getAdViewStatus() > 0)
                    if (fadeAlpha < 1f)
                        fadeAlpha += 0.02;
                    else {
                        fadeAlpha = 1f;
                        splashState = SplashState.SPLASH_HIDE_AD;
                    }
                layerWorld.loadingGear.addAction(Actions.rotateBy(-5f));
                break;
            case SPLASH_SHOW_AD:
                drawFade();
                if (Gdx.app.getVersion() > 0) {
                    int ad_status = splashScreen.getGame().getAndroidInterface().getAdInterStatus();
                    // Only statuses 2 and 4 load the interstitial and end the splash; other values
                    // keep the state here.
                    if (ad_status == 2 || ad_status == 4) {
                        splashScreen.getGame().loadAdInter();
                        splashState = SplashState.SPLASH_END;
                    }
                } else {
                    splashState = SplashState.SPLASH_HIDE_AD;
                }
                break;
            case SPLASH_HIDE_AD:
                drawFade();
                splashState = SplashState.SPLASH_END;
                break;
            case SPLASH_END:
                drawFade();
                // drawFade still runs in this state, so the screen stays black until the new main
                // menu screen takes over.
                splashScreen.getGame().setScreen(new MenuScreen(splashScreen.getGame(), "Main Menu", true));
                break;
            default:
                break;
        }
    }
}
