package com.renriza.nucleusapp.Model;

import android.graphics.drawable.Drawable;

public class PackageInformation {

    public Drawable AppIcon;
    public String ApplicationName;
    public String PackageName;

    public Drawable getAppIcon() {
        return AppIcon;
    }

    public void setAppIcon(Drawable AppIcon) {
        this.AppIcon = AppIcon;
    }

    public String getApplicationName() {
        return ApplicationName;
    }

    public void setApplicationName(String ApplicationName) {
        this.ApplicationName = ApplicationName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String PackageName) {
        this.PackageName = PackageName;
    }
}
