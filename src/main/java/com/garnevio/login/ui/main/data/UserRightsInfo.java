/*
 * An empty class that declares no fields or methods and holds no data.
 */
package com.garnevio.login.ui.main.data;

public class UserRightsInfo {
}
