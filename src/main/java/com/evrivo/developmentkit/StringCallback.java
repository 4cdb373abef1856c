/*
 * Callback that receives a single string value.
 */
package com.evrivo.developmentkit;

interface StringCallback {
    void accept(String string);
}
