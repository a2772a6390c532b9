// Stand-in for the 4399 billing SDK's configuration: it keeps what the game sets.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
	String gameKey;
	String gameName;
	boolean debugEnabled;
	boolean supportExcess;
	int orientation;

	public static class Builder {
		private final OperateCenterConfig config = new OperateCenterConfig();

		public Builder(Context context) {
		}

		public Builder setDebugEnabled(boolean enabled) {
			config.debugEnabled = enabled;
			return this;
		}

		public Builder setOrientation(int orientation) {
			config.orientation = orientation;
			return this;
		}

		public Builder setSupportExcess(boolean support) {
			config.supportExcess = support;
			return this;
		}

		public Builder setGameKey(String key) {
			config.gameKey = key;
			return this;
		}

		public Builder setGameName(String name) {
			config.gameName = name;
			return this;
		}

		public OperateCenterConfig build() {
			return config;
		}
	}
}
