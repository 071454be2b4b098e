package com.talsavia.solitaire;

import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import com.talsavia.solitaire.engine.data.MenuState;
import com.talsavia.solitaire.engine.screens.MenuScreen;
import com.talsavia.solitaire.sultan.DesktopInterface;
import com.talsavia.solitaire.sultan.FrameworkGame;
import com.talsavia.solitaire.sultan.screens.MainScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Runs the one application of the test JVM (one LWJGL display per JVM) from the desktop start's parts,
 * and steps on its render thread: input as a player gives it, and checks between frames.
 */
public final class GameHarness {
	private static final long TIMEOUT_MS = 30000;
	private static FrameworkGame game;
	private static Thread renderThread;
	private static Net net;

	/** Starts the application once and waits until the splash has handed over to the main menu. */
	public static synchronized FrameworkGame game() {
		if (game == null) {
			LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
			cfg.title = "Solitaire";
			cfg.width = 854;
			cfg.height = 600;
			cfg.forceExit = false;
			game = new FrameworkGame(new DesktopInterface());
			new LwjglApplication(game, cfg);
			renderThread = call(() -> Thread.currentThread());
			waitUntil("the main menu", () -> game.getScreen() instanceof MenuScreen
					&& ((MenuScreen) game.getScreen()).menuManager.getMenuState() == MenuState.MENU_SHOW);
		}
		return game;
	}

	/** Runs the step on the render thread (at once when called there) and returns its value. */
	public static <T> T call(Callable<T> step) {
		if (Thread.currentThread() == renderThread) {
			try {
				return step.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		FutureTask<T> task = new FutureTask<T>(step);
		Gdx.app.postRunnable(task);
		try {
			return task.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void run(Runnable step) {
		call(() -> {
			step.run();
			return null;
		});
	}

	/** Checks the condition once a frame until it holds; fails after 30 s. */
	public static void waitUntil(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (!call(condition)) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
		}
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) run(() -> { });
	}

	@SuppressWarnings("unchecked")
	public static <S> S screen() {
		return (S) call(() -> game().getScreen());
	}

	private static Stage stage() {
		return ((MainScreen) game.getScreen()).getStage();
	}

	private static Vector2 toScreen(float stageX, float stageY) {
		return stage().stageToScreenCoordinates(new Vector2(stageX, stageY));
	}

	private static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	public static void touchDown(Actor actor) {
		run(() -> {
			Vector2 v = centre(actor);
			touchDown(v.x, v.y);
		});
	}

	public static void touchUp(Actor actor) {
		run(() -> {
			Vector2 v = centre(actor);
			touchUp(v.x, v.y);
		});
	}

	public static void tap(Actor actor) {
		run(() -> {
			Vector2 v = centre(actor);
			touchDown(v.x, v.y);
			touchUp(v.x, v.y);
		});
	}

	public static void touchDown(float stageX, float stageY) {
		run(() -> {
			Vector2 v = toScreen(stageX, stageY);
			stage().touchDown((int) v.x, (int) v.y, 0, 0);
		});
	}

	public static void touchDragged(float stageX, float stageY) {
		run(() -> {
			Vector2 v = toScreen(stageX, stageY);
			stage().touchDragged((int) v.x, (int) v.y, 0);
		});
	}

	public static void touchUp(float stageX, float stageY) {
		run(() -> {
			Vector2 v = toScreen(stageX, stageY);
			stage().touchUp((int) v.x, (int) v.y, 0, 0);
		});
	}

	/** Escape, the desktop's Back key, through the current input processor. */
	public static void keyBack() {
		run(() -> {
			InputProcessor input = Gdx.input.getInputProcessor();
			input.keyDown(Keys.ESCAPE);
			input.keyUp(Keys.ESCAPE);
		});
	}

	/** Builds the screen on the render thread and sets it. */
	public static <S extends Screen> S show(Callable<S> newScreen) {
		return call(() -> {
			S screen = newScreen.call();
			game().setScreen(screen);
			return screen;
		});
	}

	/** Records the addresses the game opens instead of opening a browser, until stopRecordingURIs. */
	public static List<String> recordOpenedURIs() {
		List<String> uris = new ArrayList<String>();
		run(() -> {
			net = Gdx.net;
			Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (p, m, a) -> {
				if (!m.getName().equals("openURI")) return m.invoke(net, a);
				uris.add((String) a[0]);
				return null;
			});
		});
		return uris;
	}

	public static void stopRecordingURIs() {
		run(() -> Gdx.net = net);
	}
}
