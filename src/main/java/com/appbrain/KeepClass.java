package com.appbrain;

/** Marks classes (and JavaScript bridges) whose names and members must be kept as they are. */
public interface KeepClass {
}
