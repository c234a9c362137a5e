/*
 * Static pass-throughs to WorkContext and SimpleWork. setCurrent checks in only a path ending in
 * WEB-INF and throws IllegalArgumentException for any other; checkout calls SimpleWork.checkOut.
 */
package com.lorbenex.api.runtime;

import com.fr.workspace.WorkContext;
import com.fr.workspace.Workspace;
import com.fr.workspace.resource.WorkResource;
import com.fr.workspace.simple.SimpleWork;

import org.jetbrains.annotations.NotNull;

/**
 * 设计器和运行环境相关
 */
public class EnvKit {
    /**
     * 获取当前线程绑定的Workspace
     *
     * @return 当前的Workspace
     */
    public static Workspace getCurrent() {
        return WorkContext.getCurrent();
    }

    public static WorkResource getWorkResource() {
        return WorkContext.getWorkResource();
    }

    public static void setCurrent(@NotNull String path) {
        // Only the text's suffix is tested here.
        if (path.endsWith("WEB-INF")) {
            SimpleWork.checkIn(path);
        } else {
            throw new IllegalArgumentException("Cannot set " + path + " as work directory.");
        }
    }

    public static void checkout() {
        SimpleWork.checkOut();
    }
}
