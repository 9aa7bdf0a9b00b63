package com.veldatra;

/**
 * Only its name is used, as a log tag.
 */
public class MainActivity {
}
