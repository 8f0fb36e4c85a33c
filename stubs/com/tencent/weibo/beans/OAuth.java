package com.tencent.weibo.beans;

/**
 * Stand-in for the Tencent Weibo SDK's OAuth state (no registry serves the SDK): the token and
 * secret (request ones, then access ones), the verifier, the signed-in name, and a status: 0 ok,
 * 1 no request token, 2 no access token.
 */
public class OAuth {

	private String oauth_token = "";
	private String oauth_token_secret = "";
	private String oauth_verifier = "";
	private String name = "";
	private int status;

	public OAuth() {
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOauth_token() {
		return oauth_token;
	}

	public void setOauth_token(String oauth_token) {
		this.oauth_token = oauth_token;
	}

	public String getOauth_token_secret() {
		return oauth_token_secret;
	}

	public void setOauth_token_secret(String oauth_token_secret) {
		this.oauth_token_secret = oauth_token_secret;
	}

	public String getOauth_verifier() {
		return oauth_verifier;
	}

	public void setOauth_verifier(String oauth_verifier) {
		this.oauth_verifier = oauth_verifier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
