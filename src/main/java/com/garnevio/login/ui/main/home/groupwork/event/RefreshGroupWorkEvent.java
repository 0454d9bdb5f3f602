/*
 * Payload-free marker event; GroupWorkSaveFragment reloads its saved group-work list whenever one
 * is posted.
 */
package com.garnevio.login.ui.main.home.groupwork.event;

public class RefreshGroupWorkEvent {
}
