package com.fennerel.commonUI.views
