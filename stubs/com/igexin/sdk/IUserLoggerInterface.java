/*
 * Stand-in for the Getui push SDK's logger hook, written from the project's callers
 * (MyApplication, MainHostActivity): receives the push client's log lines.
 */
package com.igexin.sdk;

public interface IUserLoggerInterface {

    void log(String s);
}
