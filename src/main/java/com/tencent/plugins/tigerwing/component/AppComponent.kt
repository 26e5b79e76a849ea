/*
 * Declares an empty class that holds no state and has no behavior.
 */
package com.tencent.plugins.tigerwing.component

class AppComponent {
}
