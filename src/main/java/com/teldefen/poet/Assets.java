/*
 * Holds the game's texture atlas. init hands over an AssetManager and loads the asset pack to
 * completion. isDone then polls the manager and copies the atlas into the static field.
 */
package com.teldefen.poet;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {
	public static final String TAG = Assets.class.getName();
	public final static Assets instance = new Assets();
	
	public static TextureAtlas atlas = null;	
	private static AssetManager assetManager;

	private Assets() {
	}

	public void init(AssetManager am) {
		assetManager = am;
		am.load("poet.pack", TextureAtlas.class);
		am.finishLoading();

	}
	
	public static boolean isDone() {
		// update returns true only once nothing is queued, and only then is the atlas fetched. The
		// atlas therefore stays null until isDone first returns true, and init must run first.
		if (assetManager.update()) {
			atlas = assetManager.get("poet.pack", TextureAtlas.class);
			return true;
		} else {
			return false;
		}
	}
	
	public static int getQueuedAssets() {
		return assetManager.getQueuedAssets();
	}

	@Override
	public void dispose() {
		assetManager.dispose();
	}



}
