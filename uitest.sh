#!/bin/bash
# Run the *UITest classes inside the workbench: run.sh + the test fragment, application com.fenrozo.sewing_shop.client.uitestapp.
# Exit code 0 = all passed. Under Xvfb (xvfb-run -a) when DISPLAY is unset.
# usage: ./uitest.sh [more Eclipse/-vmargs args]   env: UITEST_FILTER=regex, UITEST_TIMEOUT=seconds (default 600)
set -euo pipefail
HERE=$(cd "$(dirname "$0")" && pwd)
FRAGMENT=$(ls "$HERE"/target/com.fenrozo.sewing_shop.client-*-uitests.jar)
RUN="$HERE/target/uitest-run"
rm -rf "$RUN" # fresh workspace + configuration: no restored workbench state
T=${UITEST_TIMEOUT:-600}
export RUN_DIR="$RUN" APP=com.fenrozo.sewing_shop.client.uitestapp EXTRA_BUNDLES="$FRAGMENT"
export JAVA_OPTS="${JAVA_OPTS:-} -Dsewing_shop.db.url=jdbc:h2:file:$RUN/db/sewing_shop;DB_CLOSE_DELAY=-1 -Duitest.timeoutSeconds=$T -Duitest.filter=${UITEST_FILTER:-} -Dorg.eclipse.ui.testsDisableWorkbenchAutoSave=true"
cmd=(timeout -k 10 $((T + 60)) "$HERE/run.sh" -clean "$@")
if [ -z "${DISPLAY:-}" ]; then
  exec xvfb-run -a -s "-screen 0 1280x1024x24 -nolisten tcp" "${cmd[@]}"
fi
exec "${cmd[@]}"
