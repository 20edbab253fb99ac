#!/bin/bash
# Launch the sewing shop client on Equinox from the jars in target/plugins (no p2, no native launcher).
# usage: [RUN_DIR=dir] [JAVA_OPTS=...] [APP=app id] [EXTRA_BUNDLES="a.jar b.jar"] ./run.sh [-clean] [more Eclipse args]
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
PLUGINS=${PLUGINS:-$HERE/target/plugins}
RUN=${RUN_DIR:-$HERE/run}
CONF=$RUN/configuration
WS=$RUN/workspace
mkdir -p "$CONF" "$WS"
OSGI=$(ls "$PLUGINS"/org.eclipse.osgi-[0-9]*.jar)
LAUNCHER=$(ls "$PLUGINS"/org.eclipse.equinox.launcher-[0-9]*.jar)
APP=${APP:-com.fenrozo.sewing_shop.client.application}

manifest() { unzip -p "$1" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' | sed -e ':a' -e 'N' -e '$!ba' -e 's/\n //g'; }

list=""
for j in "$PLUGINS"/*.jar ${EXTRA_BUNDLES:-}; do
  [ "$j" = "$OSGI" ] && continue                       # the framework is not listed in osgi.bundles
  [ "$j" = "$LAUNCHER" ] && continue                   # nor the launcher
  m=$(manifest "$j")
  bsn=$(printf '%s\n' "$m" | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p')
  [ -z "$bsn" ] && { echo "skip (no OSGi headers): $j" >&2; continue; }
  sl=""
  if ! printf '%s\n' "$m" | grep -q '^Fragment-Host:'; then  # fragments are never started
    case "$bsn" in
      org.eclipse.equinox.common|org.apache.felix.scr|org.eclipse.equinox.event) sl="@2:start" ;;
      org.eclipse.core.runtime) sl="@start" ;;
    esac
  fi
  list="$list${list:+,}reference:file:$j$sl"
done

cat > "$CONF/config.ini" <<INI
osgi.framework=file:$OSGI
osgi.bundles=$list
osgi.bundles.defaultStartLevel=4
eclipse.application=$APP
eclipse.ignoreApp=false
INI

# org.eclipse.equinox.launcher.Main runs EclipseStarter and System.exit()s with the application's
# exit code when the workbench closes (plain "java -jar org.eclipse.osgi.jar" keeps the JVM alive:
# EclipseStarter.main forces osgi.noShutdown=true).
exec java ${JAVA_OPTS:-} -jar "$LAUNCHER" \
  -framework "file:$OSGI" -configuration "file:$CONF" -data "file:$WS" \
  -application "$APP" -clearPersistedState -consoleLog -nosplash "$@"
