/*
 * Free-edition entry activity; it adds nothing to MainActivity.
 */
package com.briveren.free.learningchildren;

import com.briveren.learningchildren.MainActivity;

public class MainActivityFree extends MainActivity {
	
}
