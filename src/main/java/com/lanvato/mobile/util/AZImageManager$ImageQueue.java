package com.lanvato.mobile.util;
