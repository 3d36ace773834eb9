/*
 * Holds connection credentials built through Builder and kept as a single shared instance. The
 * first build fixes the key, secret, token and nonce; later builds return that same object and
 * ignore their own builder values.
 */
package app.cast.browse.model;

public class ConnectInfo {
	private static ConnectInfo instance;
	private String nonce;
	private String token;
	private String key;
	private String secret;

	private ConnectInfo(Builder builder) {
		key = builder.key;
		secret = builder.secret;
		token = builder.token;
		nonce = builder.nonce;
		String extraOne = builder.extraOne;
		String extraTwo = builder.extraTwo;
	}

	/**
	 * The unsynchronized null test is repeated under the class lock, so two threads cannot both
	 * construct an instance.
	 */
	private static ConnectInfo create(Builder builder) {
		if (instance == null) {
			synchronized (ConnectInfo.class) {
				if (instance == null) instance = new ConnectInfo(builder);
			}
		}
		return instance;
	}

	public String getToken() {
		return token;
	}

	public String getNonce() {
		return nonce;
	}

	public String getKey() {
		return key;
	}

	public String getSecret() {
		return secret;
	}

	public static class Builder {
		private final String key;
		private final String secret;
		private String token, nonce;
		private String extraOne, extraTwo;
		public Builder(String k, String s) {
			key = k;
			secret = s;
		}
		public ConnectInfo build() {
			return ConnectInfo.create(this);
		}
	}
}
