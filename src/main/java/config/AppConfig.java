/*
 * Fixed build constants: a debug switch set to false, the package name and the build type label.
 */
package config;

public final class AppConfig {
	public static final boolean DEBUG = false;
	public static final String PACKAGE_NAME = "com.sybera";
	public static final String BUILD_TYPE = "release";
}
