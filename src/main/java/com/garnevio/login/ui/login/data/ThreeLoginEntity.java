package com.garnevio.login.ui.login.data;

public class ThreeLoginEntity {
}
