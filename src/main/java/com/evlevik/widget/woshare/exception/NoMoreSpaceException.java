package com.evlevik.widget.woshare.exception;

/**
 * 空间用完异常
 */
public class NoMoreSpaceException extends Exception{

	private static final long serialVersionUID = 1L;

}
